/*
 * Rebuilds the supplied player list from a squad XML feed. The players element clears the list and
 * records its currentGame attribute. Each Player start creates a Player from its currentTeam,
 * currentJersey and group attributes, and child end tags copy text into profile and statistics
 * fields. A player is added, after removeNulls, only when its Player end tag arrives.
 */
package com.app.allblacks.xml;

import android.text.Html;

import com.app.allblacks.data.Player;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PlayersXmlHandler extends XmlHandler {
  private ArrayList<Player> mPlayers;
  /**
   * Starts as "" and is replaced by the currentGame attribute, which is null when the players
   * element lacks it.
   */
  private String mCurrentGame = "";
  private Player mCurrentPlayer;

  public PlayersXmlHandler(ArrayList<Player> players) {
    mPlayers = players;
  }

  /**
   * Only delegates to XmlHandler; the element-level handling is in the two-argument endElement
   * below.
   */
  @Override
  public void endElement(String uri, String localName, String rawName)
      throws SAXException {
    super.endElement(uri, localName, rawName);
  }

  public String getCurrentGame() {
    return mCurrentGame;
  }

  @Override
  void endElement(String name, String value) {
    // Every branch writes to mCurrentPlayer, so these tags are expected inside a Player element,
    // which creates it at its start tag.
    if (name.equalsIgnoreCase("Player")) {
      mCurrentPlayer.removeNulls();
      mPlayers.add(mCurrentPlayer);
    } else if (name.equalsIgnoreCase("name")) {
      mCurrentPlayer.Name = value;
    } else if (name.equalsIgnoreCase("position")) {
      mCurrentPlayer.Position = value;
    } else if (name.equalsIgnoreCase("born")) {
      mCurrentPlayer.setBorn(value);
    } else if (name.equalsIgnoreCase("description")) {
      // Each newline becomes two breaks before Html.fromHtml strips the markup, so the paragraphs
      // survive as blank-line gaps in the plain text.
      String description = value.replaceAll("\n", "<br/><br/>");
      mCurrentPlayer.Description = Html.fromHtml(description).toString();
    } else if (name.equalsIgnoreCase("testCaps")) {
      mCurrentPlayer.TestCaps = value;
    } else if (name.equalsIgnoreCase("testPoints")) {
      mCurrentPlayer.TestPoints = value;
    } else if (name.equalsIgnoreCase("testDebut")) {
      mCurrentPlayer.TestDebut = value;
    } else if (name.equalsIgnoreCase("provincialTeam")) {
      mCurrentPlayer.ProvincialTeam = value;
    } else if (name.equalsIgnoreCase("provincialCaps")) {
      mCurrentPlayer.ProvincialCaps = value;
    } else if (name.equalsIgnoreCase("provincialDebut")) {
      mCurrentPlayer.ProvincialDebut = value;
    } else if (name.equalsIgnoreCase("provincialPoints")) {
      mCurrentPlayer.ProvincialPoints = value;
    } else if (name.equalsIgnoreCase("super14Team")) {
      mCurrentPlayer.Super14Team = value;
    } else if (name.equalsIgnoreCase("super14Caps")) {
      mCurrentPlayer.Super14Caps = value;
    } else if (name.equalsIgnoreCase("super14Debut")) {
      mCurrentPlayer.Super14Debut = value;
    } else if (name.equalsIgnoreCase("super14Points")) {
      mCurrentPlayer.Super14Points = value;
    } else if (name.equalsIgnoreCase("physical")) {
      mCurrentPlayer.Physical = value;
    } else if (name.equalsIgnoreCase("image")) {
      mCurrentPlayer.UrlImage = value;
    }
  }

  @Override
  void startElement(String name, Attributes attrs) {
    if (name.equalsIgnoreCase("players")) {
      mPlayers.clear();
      mCurrentGame = attrs.getValue("currentGame");
    } else if (name.equalsIgnoreCase("Player")) {
      mCurrentPlayer = new Player();
      String value = attrs.getValue("currentTeam");
      // Only "yes", in any letter case, marks the player as in the current team; a missing or
      // other value leaves the Player's default.
      if (value != null && value.equalsIgnoreCase("yes")) {
        mCurrentPlayer.CurrentTeam = true;
      }
      mCurrentPlayer.Number = attrs.getValue("currentJersey");
      mCurrentPlayer.Group = attrs.getValue("group");
    }
  }
}

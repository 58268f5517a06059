/*
 * Fills the supplied SparseArray with articles from a news feed. A news element clears the array.
 * An item start creates the article and parses its published attribute. Child end tags copy text
 * into the article, and the article is stored under its Id when the item closes.
 */
package com.app.allblacks.xml;

import android.text.Html;
import android.util.SparseArray;

import com.app.allblacks.data.Article;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.xml.sax.Attributes;

public class NewsXmlHandler extends XmlHandler{
	/**
	 * Static, so one formatter serves every handler; an unparseable date prints the error and
	 * leaves the article's published date unset.
	 */
	private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private SparseArray<Article> mArticles;
	private Article mCurrentArticle;

	public NewsXmlHandler(SparseArray<Article> articles) {
		mArticles = articles;
	}

	@Override
	void startElement(String name,Attributes attrs) {
		if(name.equalsIgnoreCase("news")) {
			mArticles.clear();
		}
		else if(name.equalsIgnoreCase("item")) {
			mCurrentArticle = new Article();
			String date = attrs.getValue("published");
			try {
				mCurrentArticle.setPublished(sDateFormat.parse(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	void endElement(String name,String value) {
		if(name.equalsIgnoreCase("item")) {
			mArticles.append(mCurrentArticle.Id, mCurrentArticle);
		}
		else if (name.equalsIgnoreCase("title")) {
			mCurrentArticle.Title = value;
		}
		else if (name.equalsIgnoreCase("content")) {
			// Html.fromHtml collapses raw newlines, so each one is first turned into two breaks,
			// which come back as a blank line between paragraphs in the plain text.
			String content = value.replaceAll("\n", "<br/><br/>");
			mCurrentArticle.Content = Html.fromHtml(content).toString();
		}
		else if (name.equalsIgnoreCase("image")) {
			mCurrentArticle.UrlImage = value;
		}
		else if (name.equalsIgnoreCase("author")) {
			mCurrentArticle.Author = value;
		}
		else if (name.equalsIgnoreCase("credit")) {
			mCurrentArticle.Credit = value;
		}
	}
}

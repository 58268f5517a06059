/*
 * Loads the news feed into Article objects and exposes them keyed by article id. The load and
 * loadFromCache methods differ only in which FileLoader call supplies the file. Both parse through
 * NewsXmlHandler into the staging array mUpdate. Readers see nothing new until update() copies the
 * staged articles into mData under its lock, so callers load first and then call update.
 */
package com.app.allblacks.data;

import android.content.Context;
import android.util.SparseArray;

import com.app.allblacks.helpers.FileLoader;
import com.app.allblacks.xml.NewsXmlHandler;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class ArticlesList {

	/**
	 * Published articles, read and replaced while holding a lock on this same object.
	 */
	private SparseArray<Article> mData = new SparseArray<Article>();
	/**
	 * Staging array handed to the parser; it has no getter, so readers only see its contents after
	 * update().
	 */
	private SparseArray<Article> mUpdate = new SparseArray<Article>();

	private static final String sUrlNews = "http://www.team.example/xml/mobile/MobileNews.xml";

	public void load(Context context) {
		File file = FileLoader.open(sUrlNews, context);
		readNews(file);
	}
	
	public void loadFromCache(Context context){
		File file = FileLoader.openFromCache(sUrlNews, context);
		readNews(file);
	}

	/**
	 * Parse errors are only printed, so a failed or partial parse leaves mUpdate holding whatever
	 * the handler had already stored.
	 */
	private void readNews(File file) {
		try {
			/* Get a SAXParser from the SAXParserFactory. */
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();

			NewsXmlHandler newsXmlHandler = new NewsXmlHandler(mUpdate);
			sp.parse(file, newsXmlHandler);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public SparseArray<Article> getArticles() {
		synchronized (mData) {
			return mData;
		}
	}

	public Article getArticleById(int id) {
		synchronized (mData) {
			return mData.get(id);
		}
	}

	public void update() {
		synchronized (mData) {
			// Clearing first means that articles missing from the staged set disappear, and an
			// empty staging array empties the published list.
			mData.clear();
			for (int i = 0; i < mUpdate.size(); i++) {
				Article article = mUpdate.valueAt(i);
				mData.put(article.Id, article);
			}
		}
	}

}

/*
 * Model is one node of a menu tree: its Text, its Parent (null at the top) and an Event that says
 * what opening it does, with its children in ListRow and page entries in Page.
 */
package com.SDTCOStyle.Layers;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class Model	{

	public enum eventType	{
		none,
		page,
		gallery,
		bookmarks
	}

	public static class Event	{
		/**
		 * The constructor sets Type and URL, and the Load method in MainActivity fills ListRow and
		 * Page after construction.
		 */
		public eventType Type;
		public String URL;
		public List<Model> ListRow = new ArrayList<Model>();
		public List<String> Page = new ArrayList<String>();
	}

	public Model(String Text, boolean b, String URL, eventType Type, Model Parent) {
		this.Text = Text;
		this.Parent = Parent;
		e.URL = URL;
		e.Type = Type;
	}

	public String Text;
	public Model Parent;
	public Pair<Boolean,	String> Payed = null;
	public Event e = new Event();
}

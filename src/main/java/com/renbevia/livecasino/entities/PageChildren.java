/*
 * A tree node bound by Jackson for page content. Each node holds id, slug, parent, content and
 * title strings, plus a list of child nodes of the same type. Unknown JSON properties are ignored.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.lang.reflect.Field;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PageChildren
{
	private String id;
	private String slug;
	private String parent;
	private String content;
	private String title;
	private List<PageChildren> children;



	public String getId ()
	{
		return id;
	}

	public String getSlug ()
	{
		return slug;
	}

	public String getParent ()
	{
		return parent;
	}

	public String getContent ()
	{
		return content;
	}

	public String getTitle ()
	{
		return title;
	}

	public List<PageChildren> getChildren() {
		return children;
	}

	@Override
	public String toString()
	{
		// Builds the text by reflection over the declared fields, so a new field shows up with no
		// edits here. Children print through their own toString, which recurses down the tree.
		String str = "";
		for (Field field : this.getClass().getDeclaredFields()) {
			field.setAccessible(true);
			String name = field.getName();
			Object value = null;
			try {
				value = field.get(this);
				str += " " + name + ":" + (value!=null?value.toString():"null");
			} catch (IllegalArgumentException | IllegalAccessException e) {
				e.printStackTrace();
			}

		}
		return str;
	}
}

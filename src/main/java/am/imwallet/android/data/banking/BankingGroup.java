/*
 * Groups banking items under a title and a group type, with an expanded flag for an expandable
 * list.
 */
package am.imwallet.android.data.banking;

import java.util.ArrayList;

public class BankingGroup
{

	private ArrayList<BaseBankingType> items;
	private int groupType;
	private String title;

	/**
	 * Sets only the group type, so getTitle and getChildList return null until another constructor
	 * is used.
	 */
	public BankingGroup(int groupType)
	{
		this.groupType = groupType;
	}

	public ArrayList<BaseBankingType> getChildList()
	{
		return items;
	}

	/**
	 * Boxed, so setExpanded(null) is accepted and getExpanded then returns null.
	 */
	private Boolean isExpanded = true;

	public Boolean getExpanded()
	{
		return isExpanded;
	}

	public int getGroupType()
	{
		return groupType;
	}

	public String getTitle()
	{
		return title;
	}

	public void setExpanded(Boolean expanded)
	{
		isExpanded = expanded;
	}

	public BankingGroup(String title, ArrayList<BaseBankingType> items, int groupType)
	{
		this.groupType = groupType;
		this.title = title;
		this.items = items;
	}

}

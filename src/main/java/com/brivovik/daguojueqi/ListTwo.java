package com.brivovik.daguojueqi;

/** Chapter list of book 2. */
public class ListTwo extends ListOne {

	public ListTwo() {
		book = 2;
	}
}

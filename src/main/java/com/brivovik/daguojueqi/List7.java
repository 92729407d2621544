package com.brivovik.daguojueqi;

/** Chapter list of book 7. */
public class List7 extends ListOne {

	public List7() {
		book = 7;
	}
}

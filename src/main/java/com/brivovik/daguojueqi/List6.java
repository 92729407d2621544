package com.brivovik.daguojueqi;

/** Chapter list of book 6. */
public class List6 extends ListOne {

	public List6() {
		book = 6;
	}
}

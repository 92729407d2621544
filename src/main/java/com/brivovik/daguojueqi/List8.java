package com.brivovik.daguojueqi;

/** Chapter list of book 8. */
public class List8 extends ListOne {

	public List8() {
		book = 8;
	}
}

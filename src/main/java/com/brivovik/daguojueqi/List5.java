package com.brivovik.daguojueqi;

/** Chapter list of book 5. */
public class List5 extends ListOne {

	public List5() {
		book = 5;
	}
}

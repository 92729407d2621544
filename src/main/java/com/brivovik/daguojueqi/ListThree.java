package com.brivovik.daguojueqi;

/** Chapter list of book 3. */
public class ListThree extends ListOne {

	public ListThree() {
		book = 3;
	}
}

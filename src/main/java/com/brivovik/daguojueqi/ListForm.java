package com.brivovik.daguojueqi;

/** Chapter list of book 4. */
public class ListForm extends ListOne {

	public ListForm() {
		book = 4;
	}
}

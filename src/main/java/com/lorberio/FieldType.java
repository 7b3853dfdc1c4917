package com.lorberio;

/**
 * Reel symbol kinds. ReelManager holds each reel as an array of these.
 */
public enum FieldType {
	Hay,
	Chicken,
	Pig,
	Farmers_Daughter,
	Tractor,
	Horse,
	Cow,
	Bonus
}

/*
 * Empty final class with no members or behavior.
 */
package com.ellevo.stretchapp;

public final class Placeholder {
	
}

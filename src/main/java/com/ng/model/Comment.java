/*
 * Declares an empty model class with no fields or methods.
 */
package com.ng.model;

public class Comment {
}

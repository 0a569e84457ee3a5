/*
 * An empty class with no fields, methods or state of its own.
 */
package com.galnono.poong.ring.sound;

public class Music {

}

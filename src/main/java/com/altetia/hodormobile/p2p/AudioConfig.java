/*
 * Declares the AudioConfig type, which carries no fields or methods.
 */
package com.altetia.hodormobile.p2p;

public class AudioConfig {
}

/*
 * Empty generic type bounded by String; it holds no state.
 */
package com.altetia.hodormobile.p2p.p2pmodol;

public class RdtResult<T extends String> {
}

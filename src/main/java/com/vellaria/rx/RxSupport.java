/*
 * A class that cannot be instantiated and has no members besides its private constructor.
 */
package com.vellaria.rx;

public final class RxSupport {
  private RxSupport() {
  }
}

/*
 * Exposes a fixed letter and three symbol characters through static getters; getSymbols hands out
 * the single shared array rather than a copy.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper;

public final class CharacterConstants {
   private static final char letter = 'O';
   private static final char[] symbols = new char[]{'1', '@', '0'};

   public static final char getLetter() {
      return letter;
   }

   public static final char[] getSymbols() {
      return symbols;
   }
}

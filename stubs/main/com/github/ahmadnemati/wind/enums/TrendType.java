// Stand-in for WindView's TrendType (not served by any registry here).
package com.github.ahmadnemati.wind.enums;

public enum TrendType {
    NONE
}

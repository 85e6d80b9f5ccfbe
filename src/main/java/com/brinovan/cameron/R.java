package com.brinovan.cameron;

public final class R {
    private R() {}
}

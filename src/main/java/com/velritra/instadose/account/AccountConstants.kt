package com.velritra.instadose.account

/**
 * Used to place the MultipleAccountsFragment in the FragmentManager
 */
internal const val MULTIPLE_ACCOUNTS_FRAGMENT_TAG =
    "com.velritra.instadose.account.MULTIPLE_ACCOUNTS_FRAGMENT_TAG"

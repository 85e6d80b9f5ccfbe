package com.velritra.instadose.menulist

/**
 * Identifier for the argument of the container ID targeted for displaying the MenuListFragment.
 */
const val CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.menulist.CONTAINER_ID_BUNDLE_EXTRA"

/** String used as the fragment tag for the MenuListFragment.*/
const val MENU_LIST_FRAGMENT_TAG = "com.velritra.instadose.menulist.MENU_LIST_FRAGMENT_TAG"

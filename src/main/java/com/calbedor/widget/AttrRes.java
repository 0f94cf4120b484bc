package com.calbedor.widget;

/**
 * Has no members.
 */
public final class AttrRes {
}

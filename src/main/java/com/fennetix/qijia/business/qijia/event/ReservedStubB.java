/*
 * An empty class that declares a type and has no members.
 */
package com.fennetix.qijia.business.qijia.event;

public class ReservedStubB {
}

/*
 * Abstract type joining two interfaces; it declares no members.
 */
package com.welrevio;

import unnamed.ComponentMarker;
import unnamed.FragmentInjector;

public abstract class BaseFragment implements FragmentInjector, ComponentMarker {
}

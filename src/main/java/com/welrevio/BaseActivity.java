/*
 * Abstract base that joins four interfaces into one type and declares no members of its own.
 */
package com.welrevio;

import unnamed.ActivityEntryPoint;
import unnamed.ActivityInjector;
import unnamed.ActivityViewModelEntryPoint;
import unnamed.ComponentMarker;

public abstract class BaseActivity implements ActivityInjector, ActivityEntryPoint, ActivityViewModelEntryPoint, ComponentMarker {
}

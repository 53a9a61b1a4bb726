// Stand-in for the IDE platform's Application: only the members this project calls.
package com.intellij.openapi.application;

public class Application {
}

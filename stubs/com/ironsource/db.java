// Stand-in for the IronSource SDK class com.ironsource.db; no ad service is rebuilt.
package com.ironsource;

public class db {
}

/*
 * Holds the app's custom permission name as a string constant.
 */
package com.example.sport;

public final class Manifest {
   public static final class permission {
    public static final String push="cn.bmob.permission.push";
  }
}

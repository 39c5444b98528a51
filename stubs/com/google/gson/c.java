// Stand-in for Gson's FieldNamingStrategy under its shrunk name; translateName is Gson's own.
package com.google.gson;

public interface c extends FieldNamingStrategy {
}

// Stand-in for OkGo 2's HttpHeaders (com.lzy.okgo.model), which no registry here serves.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}

package com.quaviro.sdklibs.utils;

import java.util.HashMap;
import java.util.List;

/**
 * A plugin's description: its name, version, what it registers and its parameters' types.
 */
public class PackageInfo {
    public String name;
    public String version;
    public List<String> registers;
    public HashMap<String, String> parameters;
}

#!/usr/bin/env python3
"""Writes <package>/R.java for each AAR with a non-empty R.txt: that R.txt's symbols, ids from the final
target/R.txt, non-final (as the Android Gradle plugin does for libraries)."""
import os, re, sys

target, app_pkg = sys.argv[1], sys.argv[2]
final = {}
for line in open(os.path.join(target, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
done = {app_pkg}
root = os.path.join(target, "aar-x")
for aar in sorted(os.listdir(root)):
    rtxt, manifest = os.path.join(root, aar, "R.txt"), os.path.join(root, aar, "AndroidManifest.xml")
    if not os.path.isfile(rtxt) or not os.path.getsize(rtxt) or not os.path.isfile(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    if pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    out = [f"package {pkg};", "", "public final class R {"]
    for typ, names in types.items():
        out.append(f"  public static final class {typ} {{")
        for name in names:
            kind, value = final[(typ, name)]
            out.append(f"    public static {kind} {name} = {value};")
        out.append("  }")
    out.append("}")
    path = os.path.join(target, "generated-sources", "r", *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(out) + "\n")

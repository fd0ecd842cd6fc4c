#!/usr/bin/env bash
# The Android half of the Maven build (called by exec-maven-plugin in generate-sources):
# AAR classes into target/classes, resources compiled and linked by Debian's aapt2 into R classes and
# resources.ap_, Robolectric's test_config.properties, and target/src: src/main/java less tools/not-in-build.txt.
set -euo pipefail
base=$1 target=$2 pkg=$3 framework=$4
aars=$target/aars classes=$target/classes flat=$target/res-flat gen=$target/generated-sources/r
mkdir -p "$classes" "$flat/libs" "$gen" "$target/test-classes/com/android/tools"

# 1. AARs: classes onto the class path, resources compiled once per set of AARs
stamp=$(ls -l "$aars" | md5sum)
if [ "$(cat "$target/aars.md5" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$target/aar-x" "$flat/libs"/*; mkdir -p "$target/aar-x"
  for f in "$aars"/*.aar; do
    n=$(basename "$f" .aar) d=$target/aar-x/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$classes"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$classes"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # the framework table is API 29: drop newer qualifiers and keep core's lStar as a plain attribute
      rm -rf "$d"/res/*-v3[0-9]*
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|' {} +
      aapt2 compile --dir "$d/res" -o "$flat/libs/$n.zip"
    fi
  done
  rm -rf "$classes/module-info.class" "$classes/META-INF/versions"
  echo "$stamp" > "$target/aars.md5"
fi

# 2. the app's resources, linked over the libraries'
rm -f "$flat/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
libs=()
for z in $(ls "$flat/libs"/*.zip | sort); do libs+=(-R "$z"); done
rm -rf "$gen"; mkdir -p "$gen"
aapt2 link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${libs[@]}" -R "$flat/app.zip" $([ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") \
  --java "$gen" --output-text-symbols "$target/R.txt" -o "$target/resources.ap_"
python3 "$base/tools/gen-r.py" "$target" "$pkg"

# 3. Robolectric's view of the app
cat > "$target/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
P

# 4. the sources in the build
rm -rf "$target/src"; mkdir -p "$target/src"
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^#' "$base/tools/not-in-build.txt" | sed '/^$/d' | sort > "$target/excluded.txt" || true
comm -23 "$target/all-sources.txt" "$target/excluded.txt" | while read -r f; do
  mkdir -p "$target/src/$(dirname "$f")"; ln -s "$base/src/main/java/$f" "$target/src/$f"
done

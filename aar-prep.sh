#!/usr/bin/env bash
# generate-sources step, run from the project dir by exec-maven-plugin, after maven-dependency-plugin copied every AAR
# into target/aar/<scope>/ (Maven cannot unpack AARs itself: plexus-archiver has no 'aar' unarchiver).
#  - unpacks each AAR to target/aar/x/<name>/; classes.jar and libs/*.jar go into target/classes
#    (test-scope AARs, e.g. androidx.test:monitor, into target/aar-test-classes, added by surefire);
#  - aapt: R.java for com.midalin.yihe and every library package (same ids) + resource APK target/resources.ap_;
#  - writes com/android/tools/test_config.properties for Robolectric.
# Needs: bash, unzip, aapt + android-framework-res (Debian packages, also on arm64).
set -euo pipefail
T=target FW=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res) pkgs=()
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")") d=$T/aar/x/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  out=$T/classes; [ "$scope" = test ] && out=$T/aar-test-classes; mkdir -p "$out"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # unzip exit 1 = warning only, e.g. an empty classes.jar
    [ -f "$j" ] && { unzip -q -o "$j" -d "$out" || [ $? -eq 1 ]; }
  done
  [ "$scope" = test ] && continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -I "$FW" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.midalin.yihe
PROPS

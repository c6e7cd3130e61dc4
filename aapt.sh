#!/usr/bin/env bash
# Unpacks the aar dependencies and runs aapt: R for the app and for every library package.
set -euo pipefail
cd "$(dirname "$0")"
T=target
mkdir -p $T/exploded $T/classes $T/generated-sources/r $T/test-config/com/android/tools
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/exploded/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.caltezo.hashtag_roundup
PROPS

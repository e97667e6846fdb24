#!/bin/bash
# Run by Maven in generate-sources: unpack the AARs that maven-dependency-plugin copied to
# target/aars/<scope>/, put their classes.jar on the class path (compile AARs -> target/classes,
# test AARs -> target/test-classes), run aapt over app + library res, and tell Robolectric where
# the compiled resources are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
T=$PWD/target G=$PWD/target/generated-sources/r
rm -rf "$G" && mkdir -p "$G" "$T/classes" "$T/test-classes/com/android/tools"
S=() P=()
for aar in "$T"/aars/*/*.aar; do
  d=${aar%.aar} out=$T/classes
  [[ $aar == "$T/aars/test/"* ]] && out=$T/test-classes
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ "$out" = "$T/classes" ] || continue
  [ -d "$d/res" ] && S+=(-S "$d/res")
  [ -s "$d/R.txt" ] && P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  -I $FW -J "$G" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${P[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixrivel.weiyue\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"

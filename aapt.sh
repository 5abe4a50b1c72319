#!/usr/bin/env bash
# Build step (run by Maven): unpacks the AARs that Maven copied, puts their classes on the
# class paths and links their res/ and the app's with Debian's aapt2 into target/resources.ap_.
set -euo pipefail
T=${1:-target}
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aapt" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
libs=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); d=$T/aar/$name
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
    [ $scope = main ] || continue
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$T/aapt/$name.zip"
      libs+=(-R "$T/aapt/$name.zip")
    fi
    [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"
"$AAPT2" compile --dir src/main/res -o "$T/aapt/app.zip"
"$AAPT2" link -I "$FW" --manifest src/main/AndroidManifest.xml -A src/main/assets --auto-add-overlay \
  "${libs[@]}" -R "$T/aapt/app.zip" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o "$T/resources.ap_"
# The app's own R is the first commit's R.java, whose ids res/values/public.xml pins.
rm -f "$T/generated-sources/r/com/welvodor/lawsofmyanmar/R.java"

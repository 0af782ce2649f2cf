#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that Maven copied to target/,
# puts their classes on the class path and links the app's and the libraries' resources with
# aapt into R classes and target/resources.ap_, which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
base=$(pwd)
t=$base/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res=()
pkgs=()
for dir in aar-main aar-test; do
  out=$t/classes
  [ "$dir" = aar-test ] && out=$t/test-classes
  for f in "$t/$dir"/*.aar; do
    name=$(basename "$f" .aar)
    [ "$dir" = aar-test ] && [ -e "$t/aar-main/$name.aar" ] && continue
    x=$t/aar/$name
    unzip -qo "$f" -d "$x"
    [ -f "$x/classes.jar" ] && unzip -qo "$x/classes.jar" -d "$out"
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
      res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zennetec.spinsking
PROPS

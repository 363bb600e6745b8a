#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path,
# turns the app's and the AARs' resources into R classes and a resource package with
# Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
TARGET="$1"
ROOT="$(pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# R classes that the code imports beside the app's own
OWN_PACKAGES="com.obraren.sociallib:com.obraren.tool:com.obraren.tool.statistics:cn.obraren.company.base"
mkdir -p "$TARGET/classes" "$TARGET/aar-unpacked" "$TARGET/generated-sources/r" "$TARGET/test-classes/com/android/tools"
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

res_args=()
packages="$OWN_PACKAGES"
for aar in "$TARGET"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name="$(basename "$aar" .aar)"
  dir="$TARGET/aar-unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$TARGET/classes" && unzip -q -o "$dir/classes.jar" -x 'META-INF/*'); fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$ROOT/src/main/AndroidManifest.xml" \
  -S "$ROOT/src/main/res" "${res_args[@]}" \
  -A "$ROOT/src/main/assets" \
  -I "$FRAMEWORK" \
  -J "$TARGET/generated-sources/r" \
  -F "$TARGET/app.ap_" \
  --extra-packages "$packages"

app_pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$ROOT/src/main/AndroidManifest.xml" | head -1)"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/app.ap_
android_custom_package=$app_pkg
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go onto the class path
# (target/classes), their res/ and packages go to aapt, which builds R.java and the resource
# package that Robolectric reads (com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
mkdir -p "$target/aar" "$target/classes/com/android/tools" "$target/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'; done
    touch "$dir"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# The app's assets and the AARs' assets (e.g. the rich editor's page) go into one folder for aapt.
rm -rf "$target/assets"; mkdir -p "$target/assets"
for a in "$target"/aar/*/assets "$base/src/main/assets"; do [ -d "$a" ] && cp -r "$a"/. "$target/assets/"; done
asset_args=(-A "$target/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.fenvanix.mobile
PROPS

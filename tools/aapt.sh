#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts each unpacked AAR's classes into target/classes,
# makes R (io.telmeto.mxx, com.elvenor.*, and each AAR's package) and the resource package with
# Debian's aapt, and writes the config through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."; ROOT=$PWD
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/assets"
# Maven copies the AARs (target/aar, target/aar-test) in the repository's layout; unpack each beside itself.
while IFS= read -r aar; do
  [ -d "${aar%.aar}" ] || unzip -qo "$aar" -d "${aar%.aar}"
done < <(find "$T/aar" "$T/aar-test" -name '*.aar')
res=() pkgs="com.elvenor.commonbase:com.elvenor.commonmiddle"
while IFS= read -r manifest; do
  dir=$(dirname "$manifest")
  case "$dir" in "$T/aar-test"/*) continue;; esac
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.classes-done" ]; then
    (cd "$T/classes" && jar xf "$ROOT/$dir/classes.jar" && rm -rf META-INF/MANIFEST.MF) && touch "$dir/.classes-done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)"
  fi
done < <(find "$T/aar" -name AndroidManifest.xml | sort)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$pkgs"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=io.telmeto.mxx
PROPS

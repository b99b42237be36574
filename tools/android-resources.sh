#!/usr/bin/env bash
# Build step run by Maven (pom.xml, phase generate-sources), after the AARs are copied into
# target/aar: unpacks them, makes R for com.quavolor and for every library package with Debian's aapt v1, and
# the resource package and assets that Robolectric reads (test_config.properties); puts the AARs'
# classes into the output folders.
# Usage: android-resources.sh <project dir> <target dir> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 framework=$3
work=$out/android gen=$out/generated-sources/r

# Nothing to do when the outputs are newer than every input.
if [ -f "$out/resources.ap_" ] && [ -z "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" \
    "$out"/aar/*.aar "$0" -newer "$out/resources.ap_" -print -quit)" ]; then
  exit 0
fi
rm -rf "$work" "$gen"
mkdir -p "$work/aar" "$work/res" "$work/assets" "$work/ids/values" "$gen" "$out/classes" "$out/test-classes/com/android/tools"

res_dirs=(-S "$base/src/main/res")
packages=()
for file in "$out"/aar/*.aar; do
  name=$(basename "$file" .aar) aar=$work/aar/$name/
  unzip -qo "$file" -d "$aar"
  # Robolectric's own AARs belong to the tests alone.
  dest=$out/classes
  case $name in monitor-*|espresso-idling-resource-*) dest=$out/test-classes ;; esac
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  [ -d "$aar"assets ] && cp -r "$aar"assets/. "$work/assets/"
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    cp -r "$aar"res "$work/res/$name"
    # What aapt v1 refuses in these AARs: <id name="x"/>, and a format on an android: attr.
    find "$work/res/$name" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    res_dirs+=(-S "$work/res/$name")
  fi
  if [ -s "$aar"R.txt ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)")
  fi
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$work/assets/"

# The ids that the AARs' layouts name with @id/ and that none of them declares.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' "$work/res" | sort -u | sed 's#@id/\(.*\)#  <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$work/ids/values/ids.xml"
res_dirs+=(-S "$work/ids")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$gen" -F "$out/resources.ap_" -A "$work/assets" \
  "${res_dirs[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$work/assets
android_custom_package=com.quavolor
PROPS

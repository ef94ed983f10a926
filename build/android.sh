#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes, links
# the app's resources and theirs with Debian's aapt (R classes and target/resources.ap_), and writes
# the test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD/target
rm -rf "$top/aar" "$top/generated-sources/r"
mkdir -p "$top/aar" "$top/classes" "$top/generated-sources/r" "$top/test-classes/com/android/tools"
res=()
pkgs=()
for aar in "$top"/aars/*.aar; do
  dir=$top/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$top/classes"
  done
  if [ -d "$dir/res" ]; then
    # aapt does not take the short <id name="x"/> form some libraries use.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$top/generated-sources/r" \
  -F "$top/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$top/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$top/resources.ap_
android_custom_package=com.seldano.posterdesignmaster
PROPS

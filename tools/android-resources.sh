#!/usr/bin/env bash
# Called by the Maven build (generate-sources): puts the classes of every AAR dependency into
# target/classes, links src/main/res with the AARs' res by Debian's aapt into R.java and a resource
# package, and writes the test config from which Robolectric loads them. Installs nothing.
# Usage: android-resources.sh <target dir> <R source dir>
set -euo pipefail
target=$1; rdir=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S "$base/src/main/res"); packages=()
mkdir -p "$target/classes" "$rdir" "$target/test-classes/com/android/tools"
IFS=: read -ra aars < "$target/aars.txt" || true  # the file has no final newline
for aar in "${aars[@]}"; do
  dir="$target/aar/$(basename "$aar" .aar)"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# Only androidx.activity.result, for tests (see the pom); the app keeps its own androidx.activity.
unzip -q -o -p "$target"/test-aars/activity-*.aar classes.jar > "$target/test-activity.jar"
unzip -q -o "$target/test-activity.jar" 'androidx/activity/result/*' -d "$target/test-classes"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  "${res[@]}" ${extra:+--extra-packages "$extra"} -J "$rdir" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dalriro.tambolaboardnumbersgenerator
PROPS

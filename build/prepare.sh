#!/usr/bin/env bash
# Build step run by Maven at generate-sources (pom.xml): unpacks the AARs that Maven resolved,
# makes R with Debian's aapt, writes Robolectric's test config and builds the JNI libraries.
set -euo pipefail
jdk=$1
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/native" "$t/tmp"

res="" pkgs="" n=0
unpack() { # $1: list of AARs, $2: where their classes go
  for aar in $(tr ':' ' ' < "$1"); do
    n=$((n + 1))
    d=$t/aar/$n-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res="$res -S $d/res"
      pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
  done
}
unpack "$t/aars.txt" "$t/classes"
unpack "$t/test-aars.txt" "$t/test-classes"

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  --extra-packages "${pkgs#:}" -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.abccleaner.purple
PROPS

for src in src/main/jni/security.c stubs/native/sqlcipher.c; do
  gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$t/native/lib$(basename "$src" .c).so" "$src"
done

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aars, puts their classes into target/classes, and links their resources with the app's, using
# Debian's aapt2 and framework-res.apk (installed where missing), into target/resources.apk (assets
# included) and the R classes.
# Robolectric finds the APK and the manifest through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f $framework ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
t=target
rm -rf $t/aar $t/flat
mkdir -p $t/aar $t/flat $t/classes/com/android/tools $t/generated-sources/r
packages=()
overlays=()
for aar in $t/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d $t/classes; fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    # framework-res.apk is API 29 and lacks android:lStar (androidx.core 1.8+ declares it).
    if [ -f "$dir/res/values/values.xml" ]; then
      sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' "$dir/res/values/values.xml"
    fi
    aapt2 compile --dir "$dir/res" -o $t/flat/$name.zip
    overlays+=(-R $t/flat/$name.zip)
  fi
done
aapt2 compile --dir src/main/res -o $t/flat/app.zip
aapt2 link -I $framework --auto-add-overlay \
  --manifest src/main/AndroidManifest.xml "${overlays[@]}" -R $t/flat/app.zip \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --java $t/generated-sources/r \
  -A src/main/assets -o $t/resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' \
  "$PWD/$t/resources.apk" "$PWD/src/main/AndroidManifest.xml" > $t/classes/com/android/tools/test_config.properties

#!/bin/sh
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies left in target/aar:
# classes of compile ones into target/classes, of test ones into target/aar-test-classes.
# Then aapt makes R for the app and for every library with resources, and
# test_config.properties tells Robolectric where the manifest and the resources are.
set -e
T=$PWD/target
res= pkgs=
for a in "$T"/aar/*/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  case $a in */compile/*) out=$T/classes ;; *) out=$T/aar-test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$out"
  done
  if [ "$out" = "$T/classes" ] && [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
mkdir -p "$T/generated-sources/r" "$T/aar-test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=ru.obmeto.hidemocklocations\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/aar-test-classes/com/android/tools/test_config.properties"

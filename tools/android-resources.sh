#!/usr/bin/env bash
# Run by Maven in target/: unpacks the AARs onto the class paths (test-only ones into test-classes)
# and lets Debian's aapt make R and the resource apk. $1 is the project's root.
set -e
rm -rf aar; mkdir -p aar classes test-classes generated-sources/r
res=''; pkgs=''
for f in aars-all/*.aar; do
  d=aar/$(basename "$f" .aar); out=classes
  [ -f "aars/$(basename "$f")" ] || out=test-classes
  mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $out; done
  [ $out = test-classes ] && continue
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([A-Za-z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M "$1/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$1/src/main/res" $res \
  --extra-packages "$(echo "${pkgs#:}" | tr ':' '\n' | sort -u | paste -sd:)" -J generated-sources/r -F app.ap_

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths and
# runs Debian's aapt over the app's and the libraries' resources: R for every package, and the
# resource package (with the assets) that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
T=target
AAR=$T/aar
rm -rf "$AAR/x" "$T/generated-sources/r"
mkdir -p "$AAR/x" "$T/classes" "$AAR/test-classes" "$T/generated-sources/r"
res=()
pkgs=()
for kind in main test; do
  # design first, then appcompat and recyclerview: the first -S wins where two define a resource
  for f in $(ls "$AAR/$kind"/*.aar 2>/dev/null | sort -t- -k2 | awk '/-design-/{print 1, $0; next} /appcompat/{print 2, $0; next} /recyclerview/{print 3, $0; next} {print 4, $0}' | sort -s -k1,1n | cut -d' ' -f2); do
    [ -e "$f" ] || continue
    d="$AAR/x/$(basename "$f" .aar)"
    mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      if [ "$kind" = main ]; then out=$T/classes; else out=$AAR/test-classes; fi
      unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
    fi
    if [ "$kind" = main ]; then
      [ -d "$d/res" ] && res+=(-S "$d/res")
      if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
      fi
    fi
  done
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

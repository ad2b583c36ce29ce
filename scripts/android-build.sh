#!/usr/bin/env bash
# Puts the AARs' classes into target/classes; aapt makes R and target/res.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
unpacked=target/aar-unpacked
gen=target/generated-r
classes=target/classes
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$classes"
res=()
packages=()
for aar in target/aars/*.aar; do
  dir="$unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$classes"; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$gen" -F target/res.ap_
javac -nowarn --release 8 -d "$classes" $(find "$gen" -name R.java)

#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res to aapt), compiles all Android
# resources with Debian's aapt into target/resources.ap_, writes the libraries' R classes, and builds
# the stand-in native library of stubs/native. Called by Maven in generate-sources.
set -euo pipefail
FRAMEWORK_RES=$1
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/unpacked $T/aar-res $T/native $T/merged-assets
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r

unpack() {  # aar, classes dir
    local aar=$1 out=$T/unpacked/$(basename "$1" .aar)
    if [ ! -d "$out" ]; then
        mkdir -p "$out" && unzip -q -o "$aar" -d "$out"
    fi
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

packages=()
res_args=()
for aar in $T/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    unpack "$aar" $T/classes
    src=$T/unpacked/$name
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$src/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
    [ -d "$src/assets" ] && cp -r "$src/assets/." $T/merged-assets/
    [ -d "$src/res" ] && [ -n "$(ls -A "$src/res")" ] || continue
    dst=$T/aar-res/$name
    if [ ! -d "$dst" ]; then
        cp -r "$src/res" "$dst"
        # folders for API 30 and up are unknown to aapt 1
        find "$dst" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
        # material's <macro> entries: inline each use, then drop them
        macros=$(cat "$dst"/values*/*.xml 2>/dev/null | perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
        if [ -n "$macros" ]; then
            printf '%s\n' "$macros" > $T/macros.tsv
            find "$dst" -name '*.xml' -print0 | xargs -0 perl -i -e '
                open(M, "<", "'$T'/macros.tsv"); my %m; while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v; }
                while (<>) { for my $i (1..5) { s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge; }
                    s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; print; }' || true
        fi
        find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
            s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
            s/<id name="([^"]+)"><\/id>/<item type="id" name="$1"\/>/g;
            s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
            s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
            s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
            s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;'
        find "$dst" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
        find "$dst" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/\s+android:lStar="[^"]*"//g'
    fi
    res_args+=(-S "$dst")
done

for aar in $T/aars/test/*.aar; do
    [ -f "$aar" ] && [ ! -f $T/aars/main/$(basename "$aar") ] && unpack "$aar" $T/test-classes
done

[ -d src/main/assets ] && cp -r src/main/assets/. $T/merged-assets/

extra=$(IFS=:; echo "${packages[*]}")
log=$T/aapt.log
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -S src/main/res "${res_args[@]}" -A $T/merged-assets -I "$FRAMEWORK_RES" \
        -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra" > $log 2>&1; then
    cat $log >&2
    exit 1
fi
# the hand-written R.java is the app's R
rm -f $T/generated-sources/r/com/app/easy/tech/phone_number_lookup/R.java

# the stand-in for the native "keys" library
javac_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
if ! gcc -shared -fPIC -I"$javac_home/include" -I"$javac_home/include/linux" \
        stubs/native/keys.c -o $T/native/libkeys.so > $T/gcc.log 2>&1; then
    cat $T/gcc.log >&2
    exit 1
fi
